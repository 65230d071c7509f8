#!/usr/bin/env python3
"""Stand-in for the app's web service, which can't be had here: a small working replacement.

State lives in memory, seeded from ws.json (next to this file, or the path given as argument);
every answer is computed from the request and that state. JSON in, JSON out. A PAM's XMPP account
is made in prosody with prosodyctl, with the config that the settings name.
"""
import json
import os
import random
import secrets
import subprocess
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
SEED = json.load(open(sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, 'ws.json')))
SETTINGS = SEED['settings']
PLACEHOLDER = open(os.path.join(HERE, 'placeholder.png'), 'rb').read()

users = {u['email']: dict(u) for u in SEED['users']}
sessions = {}        # session token -> email, None for the organisation's
reset_tokens = {}    # password reset token -> email
pams = {}            # pam id -> {pamId, party, xmppUser, xmppPassword, email}
invitations = {i['id']: dict(i) for i in SEED['invitations']}
parties = {p['id']: p for p in SEED['parties']}
artists = {a['id']: a for a in SEED['artists']}


class Failure(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code


def image(name):
    return '%s/images/%s.png' % (SETTINGS['public_url'], name)


def xmpp_account(pam_id, password):
    user = pam_id.lower()
    subprocess.run(['prosodyctl', '--config', os.path.join(HERE, '..', SETTINGS['prosody_config']),
                    'register', user, SETTINGS['xmpp_domain'], password], check=True, capture_output=True)
    return user


def add_pam(pam_id, party, password, email=None):
    pams[pam_id] = {'pamId': pam_id, 'party': party, 'email': email, 'xmppPassword': password,
                    'xmppUser': xmpp_account(pam_id, password)}
    return pams[pam_id]


def page(items, query):
    offset = int(query.get('offset', ['0'])[0])
    size = int(query.get('size', ['10'])[0])
    return {'total': len(items), 'collection': items[offset:offset + size]}


def artist(a):
    return dict(a, logo=image('artist-' + a['id']))


def party(party_id):
    if party_id not in parties:
        raise Failure(404, 'Unknown party %s' % party_id)
    return parties[party_id]


def pam(pam_id):
    if pam_id not in pams:
        raise Failure(404, 'Unknown PAM %s' % pam_id)
    return pams[pam_id]


def login_answer(email, message):
    token = secrets.token_hex(16)
    sessions[token] = email
    if email is None:
        return {'token': token, 'message': message}
    mqtt = SETTINGS['mqtt']
    return {'token': token, 'message': message,
            'mqtt': {'host': mqtt['host'], 'port': mqtt['port'], 'topic': mqtt['topic_prefix'] + email}}


def route(method, parts, query, body, session):
    if method == 'POST' and parts == ['organisation', 'login']:
        if body.get('organisation') not in SETTINGS['organisations']:
            raise Failure(401, 'Unknown organisation')
        return login_answer(None, 'Welcome')
    if session not in sessions:
        raise Failure(401, 'No session: log in first')
    if method == 'POST' and parts == ['login']:
        user = users.get(body.get('username'))
        if not user or user['password'] != body.get('password'):
            raise Failure(401, 'Wrong e-mail or password')
        return login_answer(user['email'], 'Welcome back')
    if method == 'POST' and parts == ['register']:
        email = body.get('email', '').strip()
        if not email or not body.get('password'):
            raise Failure(400, 'E-mail and password are required')
        if email in users:
            raise Failure(409, '%s is already registered' % email)
        users[email] = {'email': email, 'password': body['password']}
        return login_answer(email, 'Welcome %s, your account has been made' % email)
    if method == 'POST' and parts == ['forgotPassword']:
        email = body.get('email', '').strip()
        if email not in users:
            raise Failure(404, 'Unknown e-mail %s' % email)
        reset_tokens[secrets.token_hex(16)] = email
        return {'message': 'A mail to reset your password has been sent to %s' % email}
    if method == 'POST' and parts == ['changePassword']:
        email = reset_tokens.pop(body.get('token'), None)
        if email is None:
            raise Failure(404, 'Unknown token')
        users[email]['password'] = body.get('password')
        return {'message': 'Your password has been changed'}
    if method == 'GET' and parts == ['artists']:
        return page([artist(a) for a in SEED['artists']], query)
    if method == 'GET' and len(parts) == 2 and parts[0] == 'artists':
        if parts[1] not in artists:
            raise Failure(404, 'Unknown artist %s' % parts[1])
        return artist(artists[parts[1]])
    if method == 'GET' and parts == ['parties']:
        return page([{'id': p['id'], 'name': p['name'], 'infoStartDateTime': p['infoStartDateTime'],
                      'logo': image('party-' + p['id'])} for p in SEED['parties']], query)
    if method == 'GET' and len(parts) == 3 and parts[0] == 'parties' and parts[2] == 'pictures':
        p = party(parts[1])
        pictures = [{'id': '%s-%d' % (p['id'], i), 'title': '%s %d' % (p['name'], i),
                     'url': image('%s-%d' % (p['id'], i)), 'thumbnail': image('%s-%d-small' % (p['id'], i))}
                    for i in range(1, p['pictures'] + 1)]
        return page(pictures, query)
    if method == 'GET' and len(parts) == 3 and parts[0] == 'parties' and parts[2] == 'videos':
        p = party(parts[1])
        return page([dict(v, id='%s-v%d' % (p['id'], i)) for i, v in enumerate(p['videos'], 1)], query)
    if method == 'POST' and parts == ['pam']:
        email = sessions.get(session)
        if email is None:
            raise Failure(401, 'Not logged in')
        mine = [p for p in pams.values() if p['email'] == email and p['party'] == SEED['currentParty']]
        if not mine:
            pam_id = None
            while pam_id is None or pam_id in pams:
                pam_id = '%02d%s%02d' % (random.randrange(100), random.choice(SETTINGS['pam_words']), random.randrange(100))
            mine = [add_pam(pam_id, SEED['currentParty'], secrets.token_hex(8), email)]
        return dict(mine[0], partyName=parties[mine[0]['party']]['name'])
    if method == 'GET' and len(parts) == 3 and parts[0] == 'pams' and parts[2] == 'allowed':
        return {'allowed': parts[1] in pams and pams[parts[1]]['party'] == SEED['currentParty']}
    if len(parts) >= 3 and parts[0] == 'pams':
        me = pam(parts[1])
        if method == 'GET' and parts[2:] == ['whoAtParty']:
            return {'collection': [{'pamId': p['pamId'], 'xmppId': '%s@%s' % (p['xmppUser'], SETTINGS['xmpp_domain'])}
                                   for p in pams.values() if p['party'] == me['party'] and p is not me]}
        if method == 'POST' and parts[2:] == ['invitations']:
            to = [p for p in pams.values() if p['party'] == me['party'] and p is not me
                  and p['pamId'].upper() == body.get('name', '').upper()]
            if not to:
                raise Failure(404, 'Nobody called %s is at the party' % body.get('name'))
            invitation = {'id': secrets.token_hex(12), 'from': me['pamId'], 'to': to[0]['pamId']}
            invitations[invitation['id']] = invitation
            return dict(invitation, message='Invitation sent')
        if method == 'POST' and len(parts) == 5 and parts[2] == 'invitations' and parts[4] == 'decline':
            if invitations.pop(parts[3], None) is None:
                raise Failure(404, 'Unknown invitation %s' % parts[3])
            return {'message': 'Invitation declined'}
    raise Failure(404, 'No such call')


class Handler(BaseHTTPRequestHandler):
    def answer(self, method):
        url = urlparse(self.path)
        parts = [p for p in url.path.split('/') if p]
        if method == 'GET' and len(parts) == 2 and parts[0] == 'images':
            return self.send(200, PLACEHOLDER, 'image/png')
        try:
            length = int(self.headers.get('Content-Length') or 0)
            body = json.loads(self.rfile.read(length) or b'{}')
            result = route(method, parts, parse_qs(url.query), body, self.headers.get('X-Session'))
            code = 200
        except Failure as failure:
            code, result = failure.code, {'message': str(failure)}
        except (ValueError, KeyError) as error:
            code, result = 400, {'message': 'Bad request: %s' % error}
        self.send(code, json.dumps(result).encode(), 'application/json')

    def send(self, code, data, kind):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer('GET')

    def do_POST(self):
        self.answer('POST')

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    for person in SEED['people']:
        add_pam(person['pamId'], person['party'], person['password'])
    ThreadingHTTPServer(('localhost', SETTINGS['port']), Handler).serve_forever()
